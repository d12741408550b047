/*
 * Pairs one rabbit with its list of disease prevention entries.
 */
package com.dorrovo.quachatho.data.models

data class RabbitDiseasePrevent(val rabbit: Rabbit,
                                val listDiseasePrevent: List<DiseasePrevent>
)
