package org.xclcharts.renderer.axis;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' CategoryAxis: the label axis; holds the category texts. */
public class CategoryAxis extends Axis {

    private List<String> dataSet = new ArrayList<>();

    public void setDataBuilding(List<String> categories) {
        dataSet = categories == null ? new ArrayList<String>() : categories;
    }

    public List<String> getDataSet() {
        return dataSet;
    }
}
