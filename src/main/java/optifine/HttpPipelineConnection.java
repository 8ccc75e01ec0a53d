/*
 * Queues requests for one host, port and proxy and hands them to a sending thread in order.
 * addRequest appends a request and wakes any thread blocked in getNextRequestSend, which waits on
 * this object until the queue is non-empty and then removes the oldest. The sender writes to the
 * stream of the socket given by setSocket, so setSocket must come before getOutputStream. Each
 * request is then recorded as sent, or its exception is kept.
 */
package optifine;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One connection to a host that requests are sent over in turn: the sender takes the next request,
 * writes it to the socket, and reports it sent or failed.
 */
public class HttpPipelineConnection {
    private final String host;
    private final int port;
    private final Proxy proxy;
    private final LinkedList<HttpPipelineRequest> toSend = new LinkedList<>();
    private final List<HttpPipelineRequest> sent = new ArrayList<>();
    private Exception error;
    private Socket socket;

    public HttpPipelineConnection(String host, int port, Proxy proxy) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
    }

    public synchronized void addRequest(HttpPipelineRequest request) {
        toSend.add(request);
        notifyAll();
    }

    public synchronized HttpPipelineRequest getNextRequestSend() throws InterruptedException {
        while (toSend.isEmpty()) {
            // A loop rather than a single wait guards against spurious wakeups.
            wait();
        }
        return toSend.removeFirst();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public synchronized void setSocket(Socket socket) {
        this.socket = socket;
    }

    public synchronized OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public synchronized void onRequestSent(HttpPipelineRequest request) {
        sent.add(request);
    }

    public synchronized void onExceptionSend(HttpPipelineRequest request, Exception e) {
        error = e;
    }
}
