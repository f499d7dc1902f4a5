package com.zensarex.android.widget.chart

/**
 * A bar of [SalesCustomerChartView]: its name under the x axis and its value.
 */
interface ICustomer {
    val name: String
    val value: Float
}
