package com.dorrovo.quachatho.data.local.db;

import androidx.paging.DataSource;

import com.dorrovo.quachatho.data.models.RabbitType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * getRabbitType, getRabbitTypeByName, getAll, getListType and deleteAllData take no Continuation
 * and block the calling thread.
 */
public interface RabbitTypeDao {

    Object insert(RabbitType rabbitType, Continuation<? super Long> continuation);

    Object insertList(RabbitType[] rabbitTypes, Continuation<? super Unit> continuation);

    Object delete(RabbitType rabbitType, Continuation<? super Unit> continuation);

    Object update(RabbitType rabbitType, Continuation<? super Unit> continuation);

    DataSource.Factory<Integer, RabbitType> getAllData();

    RabbitType getRabbitType(int id);

    RabbitType getRabbitTypeByName(String name);

    void deleteAllData();

    List<RabbitType> getAll();

    List<RabbitType> getListType();
}
