/*
 * Resets the search: both search text fields are emptied, and the home panel is shown again in
 * place of the search results.
 */
package com._8849.kefu;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    ClearSearchClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        this.mainView.searchView.setText("");
        this.mainView.searchField.setText("");
        this.mainView.homePanel.setVisibility(View.VISIBLE);
        this.mainView.searchResultLayout.setVisibility(View.GONE);
    }
}
