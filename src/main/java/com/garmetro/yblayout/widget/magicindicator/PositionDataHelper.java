/*
 * Returns the layout data for a title index, and for an index outside the list builds new data by
 * shifting the first or last item sideways by whole item widths. Top and bottom edges are copied
 * unchanged, so out-of-range items line up in height with their reference item.
 */
package com.garmetro.yblayout.widget.magicindicator;

import android.annotation.TargetApi;
import android.os.Build;

import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataHelper {

    /**
     * 获取positionData，若index超出范围，则以首项或末项为参照模拟出位置
     */
    public static PositionData
    getPositionData(List<PositionData> positionDataList, int index) {
        PositionData result;
        if (index >= 0 && index <= positionDataList.size() - 1) {
            result = positionDataList.get(index);
        } else {
            result = new PositionData();
            PositionData referenceData;
            // A negative index stays as it is, so index -1 shifts the first item left by one
            // width.
            if (index < 0) {
                referenceData = positionDataList.get(0);
            } else {
                // The index becomes a distance past the last item; with 5 items, index 6 gives 2,
                // so the last item is shifted right by two widths. An empty list throws here,
                // since get(-1) is out of bounds.
                index = index - positionDataList.size() + 1;
                referenceData = positionDataList.get(positionDataList.size() - 1);
            }
            result.mLeft = referenceData.mLeft + referenceData.width() * index;
            result.mTop = referenceData.mTop;
            result.mRight = referenceData.mRight + referenceData.width() * index;
            result.mBottom = referenceData.mBottom;
            result.mContentLeft = referenceData.mContentLeft + referenceData.width() * index;
            result.mContentTop = referenceData.mContentTop;
            result.mContentRight = referenceData.mContentRight + referenceData.width() * index;
            result.mContentBottom = referenceData.mContentBottom;
        }
        return result;
    }
}
