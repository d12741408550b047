package com.dorrovo.quachatho.data.local.db;

import com.dorrovo.quachatho.data.models.Task;

import java.util.List;

import ub.v_2;

public interface TaskDao {
    List<Task> getTaskByDate(long date, long endDate);

    androidx.paging.DataSource.Factory<Integer, Task> getAll();

    List<Task> getAllTask();

    List<Task> getAllTaskByRabbit(int rabbitId);

    /**
     * Task ids are Strings here, unlike the int id used for rabbits.
     */
    Task getTask(String id);

    void deleteRabbit(int rabbitId);

    void delete(String id);

    void deleteAllData();

    /**
     * Overload of getTask: this one pages a date range instead of fetching by id.
     */
    androidx.paging.DataSource.Factory<Integer, Task> getTask(long dateFrom, long dateTo, Integer rabbitId, Integer status);

    androidx.paging.DataSource.Factory<Integer, Task> getTaskByRabbit(int rabbitId);

    /**
     * The write methods take an extra trailing argument and return Object, unlike the blocking
     * reads above.
     */
    Object insert(Task task, yb.d_2<? super Long> arg0);

    Object update(Task task, yb.d_2<? super v_2> arg0);

    Object delete(Task obj, yb.d_2<? super v_2> arg0);

    Object insertList(Task[] taskList, yb.d_2<? super v_2> arg0);
}
