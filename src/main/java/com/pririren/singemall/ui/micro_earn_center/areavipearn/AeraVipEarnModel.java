package com.pririren.singemall.ui.micro_earn_center.areavipearn;

import com.pririren.singemall.ui.micro_earn_center.secondvipearn.SecondEarnModel;

/** A member in the area list; same fields as a first-level member. */
public class AeraVipEarnModel extends SecondEarnModel {
}
