// Stand-in for firebase-database-ktx: the `Firebase.database` extension over the local
// FirebaseDatabase stand-in.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
