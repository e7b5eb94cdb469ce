// Stand-in for Android-PickerView's WheelAdapter (not served by any registry): the items of one wheel.
package com.bigkoo.pickerview.adapter;

/** A wheel's items: how many there are, the one at an index, and the index of one. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
