package com.dorrovo.quachatho.data.local.db;

import androidx.paging.DataSource;

import com.dorrovo.quachatho.data.models.Weight;

import java.util.List;

import ub.v_2;

import yb.d_2;

/**
 * Methods ending in a continuation are the Java form of suspend functions; the rest return their
 * results directly and take none.
 */
public interface WeightDao {
    DataSource.Factory<Integer, Weight> getAllData();

    List<Weight> getAll();

    List<Weight> getAllDataByRabbit(Integer rabbitId);

    List<Weight> getAllDataByRabbitAndOrder(int mother);

    DataSource.Factory<Integer, Weight> getData(Integer rabbitId);

    Object insertList(Weight[] weight, d_2<? super v_2> continuation);

    Object insert(Weight weight, d_2<? super Long> continuation);

    Object delete(Weight weight, d_2<? super v_2> continuation);

    Object update(Weight weight, d_2<? super v_2> continuation);

    void deleteAllData();

    void deleteRabbit(Integer rabbitId);
}
