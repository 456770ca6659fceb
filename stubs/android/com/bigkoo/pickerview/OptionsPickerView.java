/*
 * Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which no registry
 * here serves: only the members the app calls.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Picks one option, or one per level of up to three linked levels: a list dialog per level, each
 * showing the options under the ones already picked; the last pick reports all the positions.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        title = builder.title;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * The library shows all levels as linked wheels in one popup, confirmed by a single button;
     * here each pick opens the next level's list, and dismissing any dialog ends without calling
     * the listener.
     */
    public void show() {
        pick(options1, option1 -> {
            if (options2 == null) {
                listener.onOptionsSelect(option1, 0, 0, null);
                return;
            }
            pick(options2.get(option1), option2 -> {
                if (options3 == null) {
                    listener.onOptionsSelect(option1, option2, 0, null);
                    return;
                }
                pick(options3.get(option1).get(option2), option3 -> listener.onOptionsSelect(option1, option2, option3, null));
            });
        });
    }

    private interface Picked {
        void onPicked(int position);
    }

    private void pick(List<?> options, Picked picked) {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            Object item = options.get(i);
            items[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> picked.onPicked(which))
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list dialogs use the theme's colours and text size.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
