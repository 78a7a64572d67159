/*
 * Narrows the row-click callback to CastDo items for the cast list.
 */
package com.dalviria.bairavaa.adapter.controller;

import com.dalviria.bairavaa.model.CastDo;

public interface OnCastOnClickListener extends BaseAdapterClickListener<CastDo> {
}
