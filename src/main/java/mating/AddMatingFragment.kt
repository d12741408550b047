package mating

/**
 * TaskFragment's name for the mating form: the same screen as app.mating.save.MatingAddDataFragment.
 */
typealias AddMatingFragment = app.mating.save.MatingAddDataFragment
