/*
 * Declares an empty type with no fields, accessors or behaviour.
 */
package garlavan.com.monitorplatform.model;

public class DeviceDetailBean {
}
