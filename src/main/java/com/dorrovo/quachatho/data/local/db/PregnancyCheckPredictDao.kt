package com.dorrovo.quachatho.data.local.db

import com.dorrovo.quachatho.data.models.PregnancyCheckPredict

/**
 * Each method is a suspend function: compiled, it takes the continuation and returns the result or
 * a suspension marker.
 */
interface PregnancyCheckPredictDao {

    suspend fun insert(pregnancyCheckPredict: PregnancyCheckPredict)

    suspend fun delete(pregnancyCheckPredict: PregnancyCheckPredict)

    suspend fun update(pregnancyCheckPredict: PregnancyCheckPredict)

}
