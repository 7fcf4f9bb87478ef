/*
 * Runnable that reports a failure to a request's listener, passing its stored code with the fixed
 * message "Network Error".
 */
package report;

public final class NetworkErrorTask implements Runnable {
	public final JsonRequest request;
	public final int code;

	public NetworkErrorTask(JsonRequest jsonRequest, int i) {
		this.request = jsonRequest;
		this.code = i;
	}

	@Override
	public final void run() {
		JsonRequest jsonRequest = this.request;
		jsonRequest.listener.onError(this.code, "Network Error");
	}
}
