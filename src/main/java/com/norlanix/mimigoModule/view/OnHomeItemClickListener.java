/*
 * Callback receiving the HomeCatePo of a clicked home item.
 */
package com.norlanix.mimigoModule.view;

import com.norlanix.mimigoModule.po.HomeCatePo;

public interface OnHomeItemClickListener {
    
    void onItemClick(HomeCatePo homeCate);
    
}
