/*
 * Asks for the next page when a linear RecyclerView is scrolled to its last item. Subclasses
 * supply loadMoreItems, isLoading and isLastPage.
 */
package com.app.foodappdriver.Utilities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public int PAGE_START = 1;

    public int getPAGE_START() {
        return PAGE_START;
    }

    public void setPAGE_START(int PAGE_START) {
        this.PAGE_START = PAGE_START;
    }

    private int PAGE_SIZE = 1;

    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // onScrolled fires on every scroll step, so isLoading must turn true as soon as loading
        // starts, or the page is requested again.
        if (!isLoading() && !isLastPage()) {
            // For example, 5 items visible from position 15 of 20 reach the end. A first position
            // of -1 means there are no items, and a total below PAGE_SIZE stops any further
            // requests.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();


    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
