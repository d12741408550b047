package com.dorrovo.quachatho.data.local.db;

import com.dorrovo.quachatho.data.models.PregnancyCheckPredict;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method is a compiled suspend function: it takes the continuation and returns the result or
 * a suspension marker.
 */
public interface PregnancyCheckPredictDao {

    Object insert(PregnancyCheckPredict pregnancyCheckPredict, Continuation<? super Unit> continuation);

    Object delete(PregnancyCheckPredict pregnancyCheckPredict, Continuation<? super Unit> continuation);

    Object update(PregnancyCheckPredict pregnancyCheckPredict, Continuation<? super  Unit> continuation);

}
