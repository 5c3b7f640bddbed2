package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * A row is opened, closed and asked about by its position; closeAllExcept and removeShownLayouts
 * take the row's SwipeLayout.
 */
public interface SwipeItemMangerInterface {

    void closeAllExcept(SwipeLayout layout);

    void setMode(Attributes.Mode mode);

    void openItem(int position);

    void removeShownLayouts(SwipeLayout layout);

    void closeItem(int position);

    boolean isOpen(int position);

    List<SwipeLayout> getOpenLayouts();

    void closeAllItems();

    Attributes.Mode getMode();

    List<Integer> getOpenItems();
}
