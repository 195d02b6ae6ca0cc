package com.pririren.singemall.ui.mine.mysign;

import com.pririren.singemall.ui.home.IndexGoodsBean;

/** A goods card on the sign-in page; same fields as a home goods card. */
public class SignGoodsModel extends IndexGoodsBean {
}
