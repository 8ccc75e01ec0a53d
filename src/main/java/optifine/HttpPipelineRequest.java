package optifine;

/**
 * A request waiting in a pipeline connection.
 */
public class HttpPipelineRequest {
    private final HttpRequest httpRequest;

    public HttpPipelineRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }
}
