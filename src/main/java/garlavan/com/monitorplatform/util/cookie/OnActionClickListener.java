/*
 * Declares one no-argument callback, onClick, for callers to implement.
 */
package garlavan.com.monitorplatform.util.cookie;

public interface OnActionClickListener {
    public void onClick ();
}
