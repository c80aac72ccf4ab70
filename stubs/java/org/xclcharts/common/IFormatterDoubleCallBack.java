package org.xclcharts.common;

/** Stand-in for XCL-Charts' IFormatterDoubleCallBack: formats a data value label. */
public interface IFormatterDoubleCallBack {

    String doubleFormatter(Double value);
}
