package garlavan.com.monitorplatform.model;

/**
 * One entry of TrackBean.Track; no caller reads its fields.
 */
public class TrackBeanVo {
}
