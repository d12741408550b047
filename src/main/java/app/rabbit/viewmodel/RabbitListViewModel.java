/*
 * Serves paged Rabbit lists from the app database in two independent ways. For search, rabbitType
 * and searchText both feed queryParams, and each change re-runs filterRabbit through a switchMap;
 * getRabbitPagedData() exposes the result as one long-lived LiveData. For plain lists,
 * loadRabbitList() and loadLastMatingRabbits() each build a fresh paged LiveData and replace
 * rabbitListPaged. getRabbitListPaged() therefore returns null until a load method runs, and
 * callers must fetch it again after each load. Every list loads pages of 20 rows on the IO
 * executor.
 */
package app.rabbit.viewmodel;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListKt;
import androidx.paging.PagedList;

import com.dorrovo.quachatho.base.BaseApplication;
import com.dorrovo.quachatho.data.local.db.AppDatabase;
import com.dorrovo.quachatho.data.local.db.RabbitDao;
import com.dorrovo.quachatho.data.models.Rabbit;

import logging.Logger;

public final class RabbitListViewModel extends ViewModel {

    private final RabbitDao rabbitDao;

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    /**
     * Only ever holds true; it is a change signal, and each emission makes the switchMap run a new
     * query.
     */
    private final MediatorLiveData<Boolean> queryParams = new MediatorLiveData<>();
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final MutableLiveData<Integer> rabbitType = new MutableLiveData<>();

    private final LiveData<PagedList<Rabbit>> rabbitPagedData;
    public LiveData<PagedList<Rabbit>> rabbitListPaged;

    public RabbitListViewModel() {
        rabbitDao = AppDatabase.Companion.getInstance(BaseApplication.Companion.getInstance()).rabbitDao();
        loadingState.setValue(false);
        refreshState.setValue(false);
        rabbitPagedData = buildSearchResults();
    }

    /**
     * LiveData.setValue must run on the main thread, and each call, even with an unchanged type,
     * triggers a new filtered query.
     */
    public void setRabbitType(Integer type) {
        Logger.log("Alex rabbitType: " + type);
        rabbitType.setValue(type);
    }

    /**
     * Replaces rabbitListPaged rather than updating it, so observers of the previous LiveData keep
     * the old list.
     */
    public void loadRabbitList(Integer typeList) {
        Logger.log("Alex getList Rabbit " + typeList);
        setRabbitListPaged(LivePagedListKt.toLiveData(rabbitDao.getListRabbit(
                typeList), 20, null, null, ArchTaskExecutor.getIOThreadExecutor()));
    }

    public LiveData<PagedList<Rabbit>> buildSearchResults() {
        // Any change of the type or the search text triggers a new filtered query
        queryParams.addSource(
                rabbitType, type -> queryParams.setValue(true));
        queryParams.addSource(
                searchText, query -> queryParams.setValue(true));

        // At construction neither input has a value yet, so this only logs null for both.
        Object searchValue = searchText.getValue();
        Object typeValue = rabbitType.getValue();
        Logger.log("Alex SearchText: " + searchValue + " type: " + typeValue);

        // The lambda ignores its argument and reads both inputs when it runs, so one may still be
        // null: setRabbitType(1) alone queries filterRabbit(null, 1).
        return Transformations.switchMap(queryParams,
                changed -> LivePagedListKt.toLiveData(rabbitDao.filterRabbit(
                        searchText.getValue(), rabbitType.getValue()), 20,
                        null, null, ArchTaskExecutor.getIOThreadExecutor())
        );
    }

    public void setSearchQuery(String query) {
        Logger.log("Alex Query: " + query);
        searchText.setValue(query);
    }

    public void loadLastMatingRabbits() {
        setRabbitListPaged(LivePagedListKt.toLiveData(rabbitDao.getListRabbitLastMating(
                2), 20, null, null, ArchTaskExecutor.getIOThreadExecutor()));
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<PagedList<Rabbit>> getRabbitListPaged() {
        return rabbitListPaged;
    }

    public LiveData<PagedList<Rabbit>> getRabbitPagedData() {
        return rabbitPagedData;
    }

    public void setRabbitListPaged(LiveData<PagedList<Rabbit>> rabbitListPaged) {
        this.rabbitListPaged = rabbitListPaged;
    }
}
