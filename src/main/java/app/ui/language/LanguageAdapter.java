/*
 * Displays a list of language names in a RecyclerView, one row per string with a label and a radio
 * button, and keeps a single selected index. Binding checks the radio whose position equals that
 * index. A click on the row body or on the radio stores the clicked position and redraws the whole
 * list, so only that row stays checked. The caller reads the choice back through
 * getSelectedPosition.
 */
package app.ui.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import databinding.ItemLanguageBinding;

import java.util.List;

/**
 * Adapter hiển thị list ngôn ngữ, mark checked và lưu position.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    private final List<String> items;
    /**
     * This value is not range-checked, so a value outside 0 to size minus one leaves every radio
     * unchecked.
     */
    private int selectedPosition;

    public LanguageAdapter(List<String> languages, int selectedPosition) {
        this.items = languages;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLanguageBinding binding = ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new LanguageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        // Every holder created here is a LanguageViewHolder, so this call reads the label and the
        // selection state for the row.
        holder.bind(position);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class LanguageViewHolder extends BaseViewHolder<ItemLanguageBinding> {

        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            String language = items.get(position);
            getBinding().textLanguage.setText(language);
            // The checked state is set on every bind, to true or false, because a recycled row
            // would otherwise keep an earlier checked state.
            getBinding().radioLanguage.setChecked(getSelectedPosition() == position);

            /**
             * click item toàn body để select
             */
            getBinding().layoutItem.setOnClickListener(v -> onSelectClick(LanguageAdapter.this, position, v));
            /**
             * click radio button để select
             */
            getBinding().radioLanguage.setOnClickListener(v -> onRadioClick(LanguageAdapter.this, position, v));
        }

        /**
         * Click trên item để chuyển trạng thái select
         */
        private void onSelectClick(final LanguageAdapter adapter, final int pos, View view) {
            adapter.setSelectedPosition(pos);
            // A full refresh rebinds every visible row, so moving the selection from 0 to 2
            // redraws row 0 unchecked and row 2 checked.
            adapter.notifyDataSetChanged();
        }

        /**
         * Click trên radio button để chuyển trạng thái select
         */
        private void onRadioClick(final LanguageAdapter adapter, final int pos, View view) {
            adapter.setSelectedPosition(pos);
            adapter.notifyDataSetChanged();
        }
    }
}
