/*
 * Wraps the list of QPayInfo bills returned by a list request.
 */
package com.dallavan.sdk.model;

import com.dallavan.sdk.model.scala.QPayInfo;

import java.util.List;

public class GetQPayListResult {
    public List<QPayInfo> bills;
}
