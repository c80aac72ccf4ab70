package org.xclcharts.common;

/** Stand-in for XCL-Charts' IFormatterTextCallBack: formats an axis label (given as text). */
public interface IFormatterTextCallBack {

    String textFormatter(String value);
}
