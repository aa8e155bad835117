package com.garrora.xes.app.resource.widget.webview.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the JS bridge: the page calls Java handlers registered by name (registerHandler)
 * and Java calls the page's handlers (callHandler, send), each side answering through a callback.
 * Messages for the page wait in startupMessage until the bridge script is in the page
 * (BridgeWebViewClient.onPageFinished); after that they go straight in.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    BridgeHandler defaultHandler = new DefaultHandler();

    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * Handler for page messages that name no handler, or one nobody registered.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Registers a Java handler the page can call by name; a later registration of the same name
     * replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /**
     * Calls the page's handler handlerName with data; callBack gets the page's answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            post(() -> doSend(handlerName, data, responseCallback));
            return;
        }
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                    ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Hands one message to the page's WebViewJavascriptBridge._handleMessageFromNative.
     */
    void dispatchMessage(Message m) {
        String messageJson = m.toJson();
        // The JSON goes into a single-quoted JS string literal, which the page parses back.
        String literal = messageJson.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, literal)
                .substring(BridgeUtil.JAVASCRIPT_STR.length());
        // evaluateJavascript, unlike a javascript: URL, does not percent-decode the message.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJavascript(javascriptCommand, null);
        } else {
            post(() -> evaluateJavascript(javascriptCommand, null));
        }
    }

    /**
     * The page loaded yy://return/name/data: hand data to the callback waiting for name.
     */
    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    /**
     * The page has queued messages (it loaded yy://__QUEUE_MESSAGE__/): ask it for the queue,
     * which comes back through handlerReturnData as _fetchQueue.
     */
    void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, this::handleMessagesFromJs);
        }
    }

    /**
     * Handles the page's message queue (a JSON array of messages): answers to Java's calls go to
     * their callbacks, calls go to the registered handler (or the default handler), whose
     * answer is sent back to the page under the call's callbackId.
     */
    public void handleMessagesFromJs(String data) {
        List<Message> list;
        try {
            list = Message.toArrayList(data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Message m = list.get(i);
            String responseId = m.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = responseCallbacks.get(responseId);
                String responseData = m.getResponseData();
                if (function != null) {
                    function.onCallBack(responseData);
                }
                responseCallbacks.remove(responseId);
            } else {
                CallBackFunction responseFunction;
                final String callbackId = m.getCallbackId();
                if (!TextUtils.isEmpty(callbackId)) {
                    responseFunction = responseData -> {
                        Message responseMsg = new Message();
                        responseMsg.setResponseId(callbackId);
                        responseMsg.setResponseData(responseData);
                        queueMessage(responseMsg);
                    };
                } else {
                    // The page wants no answer.
                    responseFunction = responseData -> {
                    };
                }
                BridgeHandler handler = null;
                if (!TextUtils.isEmpty(m.getHandlerName())) {
                    handler = messageHandlers.get(m.getHandlerName());
                }
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(m.getData(), responseFunction);
                }
            }
        }
    }

    /**
     * Runs a javascript: call whose result the page returns through yy://return/<function>/.
     */
    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }
}
