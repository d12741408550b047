package com.dorrovo.quachatho.data.local.db;

import androidx.paging.DataSource;

import com.dorrovo.quachatho.data.models.Rabbit;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend functions; those without one block the calling thread
 * until the query finishes.
 */
public interface RabbitDao {

    /**
     * Resumes with a Long, Room's row id for the inserted rabbit.
     */
    Object insert(Rabbit rabbit, Continuation<? super Long> continuation);

    Object insertList(Rabbit[] rabbits, Continuation<? super Unit> continuation);

    Object insertAll(Rabbit[] rabbits, Continuation<? super Unit> continuation);

    Object delete(Rabbit rabbit, Continuation<? super Unit> continuation);

    Object update(Rabbit rabbit, Continuation<? super Unit> continuation);

    /**
     * rabbitTypeId is a boxed Integer, so the type permits null.
     */
    DataSource.Factory<Integer, Rabbit> getListRabbit(Integer rabbitTypeId);

    List<Rabbit> getListRabbit();

    DataSource.Factory<Integer, Rabbit> filterRabbit(String code, Integer typeId);

    Object getRabbitByCode(String code, Continuation<? super Rabbit> continuation);

    Object getRabbitById(int id, Continuation<? super Rabbit> continuation);

    DataSource.Factory<Integer, Rabbit> searchRabbitListByCode(String code);

    DataSource.Factory<Integer, Rabbit> getMotherRabbitListPaging();

    DataSource.Factory<Integer, Rabbit> getListRabbitLastMating(Integer rabbitTypeId);

    DataSource.Factory<Integer, Rabbit> getAllRabbit();

    int getNumberRabbit();

    /**
     * Số lượng thỏ cái
     */
    int getNumberFemaleRabbit();

    /**
     * Số lượng thỏ đực
     */
    int getNumberMaleRabbit();

    List<Rabbit> getListRabbitByType(int typeId);

    /**
     * Lấy danh sách thỏ cái
     */
    List<Rabbit> getAllFemaleRabbitList();

    void deleteAllData();
}
