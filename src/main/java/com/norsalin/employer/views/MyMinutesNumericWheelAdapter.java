/*
 * Supplies wheel items that cycle through 0, 15, 30 and 45 minutes, one item for each position
 * from minValue to maxValue inclusive. Position index maps to minutes[(minValue + index) % 4].
 * indexOf scans the items in order and returns -1 when none matches.
 */
package com.norsalin.employer.views;

import com.bigkoo.pickerview.adapter.WheelAdapter;

/**
 * wheelview 分钟适配类，依次循环显示 0、15、30、45
 */

public class MyMinutesNumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;
    private int minutes[] = new int[]{0, 15, 30, 45};

    private int minValue;
    private int maxValue;

    /**
     * Default constructor
     */
    public MyMinutesNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public MyMinutesNumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        int result = 0;
        if (index >= 0 && index < getItemsCount()) {
            // With the defaults 0 and 9 there are 10 items, and index 5 gives (0+5)%4 = 1, which
            // is 15. Out-of-range indexes yield 0.
            result = minutes[(minValue + index) % 4];
        }
        return result;
    }

    @Override
    public int indexOf(Object object) {
        try {
            for (int index = 0; index < getItemsCount(); index++) {
                // Boxed Integer equality, so only an Integer with the same value matches.
                if (getItem(index).equals(object)) {
                    return index;
                }
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

}
