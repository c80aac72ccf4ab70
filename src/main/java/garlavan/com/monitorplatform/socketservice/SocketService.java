/*
 * Declares two ways to send a JSON header map over a WebSocket: opening one from a URL, or reusing
 * an existing socket.
 */
package garlavan.com.monitorplatform.socketservice;

import com.koushikdutta.async.http.WebSocket;

import java.util.Map;

public interface SocketService {
    public void socketNetwork(String url, Map<String, String> headMap);
    public void socketNetwork(WebSocket webSocket, Map<String, String> headMap);


}
