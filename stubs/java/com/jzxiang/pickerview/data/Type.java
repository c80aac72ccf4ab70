/** Stand-in for Type (com.jzxiang.pickerview TimePickerDialog): which date wheels the dialog shows. */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    YEAR
}
