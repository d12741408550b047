/*
 * Screen that shows saved History entries from a HistoryViewModel in a paged RecyclerView and lets
 * the user search, clear or load them. init() creates the view model and main adapter and wires
 * the listeners before observeViewModel() subscribes, because the observers use both. Two adapters
 * share one RecyclerView: historyAdapter holds the full list and searchAdapter holds search
 * results. Focus on the search view swaps in the search adapter, and closing the search view swaps
 * the history adapter back.
 */
package com.dorrovo.quachatho.ui.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;

import com.dorrovo.quachatho.R;
import com.dorrovo.quachatho.data.models.History;

import databinding.ActivityHistoryBinding;

import ui.history.HistoryPagingAdapter;
import ui.history.HistoryViewModel;

import java.util.Objects;

import logging.Logger;

public final class HistoryActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHistoryBinding mBinding;
    private HistoryViewModel mViewModel;
    private HistoryPagingAdapter historyAdapter;
    private HistoryPagingAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        init();
        observeViewModel();
    }

    private void observeViewModel() {
        mViewModel.getLoading().observe(this, visible ->
                mBinding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE));
        mViewModel.getHistoriesPaging().observe(this, items -> {
            Logger.log("Use History Paged");
            showData(items);
        });
        mViewModel.getSearchResults().observe(this, items -> {
            Logger.log("Use History search Paged");
            showSearchedData(items);
        });
    }

    /**
     * Pages still go to historyAdapter while search results are on screen, so the full list is
     * current when the search view closes.
     */
    private void showData(PagedList<History> items) {
        Logger.log("showData " + (items != null ? items.size() : null));
        if (historyAdapter != null) {
            historyAdapter.submitList(items);
        }
    }

    /**
     * searchAdapter stays null until the search view first takes focus, so results emitted before
     * then are logged and dropped.
     */
    private void showSearchedData(PagedList<History> items) {
        Logger.log("showSearchedData " + (items != null ? items.size() : null));
        if (searchAdapter != null) {
            searchAdapter.submitList(items);
        }
    }

    private void init() {
        mViewModel = getViewModel(HistoryViewModel.class);
        historyAdapter = new HistoryPagingAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(historyAdapter);
        // The loading view is shown at the start and hidden once the loading LiveData reports
        // false.
        mBinding.loadingView.setVisibility(View.VISIBLE);
        mBinding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        mBinding.btnClearData.setOnClickListener(this);
        mBinding.btnGetData.setOnClickListener(this);
        mBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewModel.setSearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke updates the query as well, so results follow typing rather than
                // waiting for a submit.
                mViewModel.setSearchQuery(newText);
                return true;
            }
        });
        mBinding.searchView.setOnCloseListener(() -> {
            mBinding.searchView.onActionViewCollapsed();
            // Returning false lets SearchView run its own close handling after the list has been
            // put back on historyAdapter.
            mBinding.recyclerView.setAdapter(historyAdapter);
            return false;
        });
        mBinding.searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            // Switch to a fresh search adapter the first time the search view is used.
            if (Objects.equals(mBinding.recyclerView.getAdapter(), historyAdapter)) {
                searchAdapter = new HistoryPagingAdapter();
                mBinding.recyclerView.setAdapter(searchAdapter);
            }
        });
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // This activity is the shared listener for both buttons, so it dispatches by view id, and
        // any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_clear_data) {
            mViewModel.clearData();
        } else if (id == R.id.btn_get_data) {
            mViewModel.initData();
        }
    }
}
