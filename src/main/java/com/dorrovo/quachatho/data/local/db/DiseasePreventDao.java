package com.dorrovo.quachatho.data.local.db;

import com.dorrovo.quachatho.data.models.DiseasePrevent;

import java.util.List;

import androidx.paging.DataSource;

import ub.v_2;

import yb.d_2;

/**
 * Methods taking a continuation argument complete asynchronously; the others block the calling
 * thread.
 */
public interface DiseasePreventDao {
    Object getAll(d_2<? super List<DiseasePrevent>> continuation);

    List<DiseasePrevent> getAllData(Integer rabbitId);

    /**
     * Every rabbit's rows, paged, newest date first; the Integer overload returns one rabbit's
     * rows unpaged.
     */
    DataSource.Factory<Integer, DiseasePrevent> getAllData();

    DataSource.Factory<Integer, DiseasePrevent> getData(Integer num);

    Object delete(DiseasePrevent diseasePrevent, d_2<? super v_2> continuation);

    Object insert(DiseasePrevent diseasePrevent, d_2<? super Long> continuation);

    Object insertList(DiseasePrevent[] diseasePreventArr, d_2<? super List<Long>> continuation);

    Object update(DiseasePrevent diseasePrevent, d_2<? super v_2> continuation);

    void deleteRabbit(Integer num);

    void deleteAllData();
}
