package com.pririren.singemall.ui.home;

/** An ad slot on the home page; same fields as a banner ad. */
public class IndexAdBean extends AdChangeBannerBean {
}
