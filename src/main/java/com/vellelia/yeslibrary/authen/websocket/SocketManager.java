/*
 * Keeps one process-wide WebSocket connection to the app server and hands incoming text messages
 * to forms one at a time. Messages arrive on the socket thread, are posted to the main thread and
 * queued, with at most ten kept. next takes one out, stores it as the current message and sends
 * the MessageReceive signal, and a handler reads it with getMessage and calls next when done. An
 * unexpected close schedules delayed reconnects until the retry budget is spent. disconnect marks
 * the close as manual, so no reconnect follows.
 */
package com.vellelia.yeslibrary.authen.websocket;

import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IAppEventManager;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.net.URI;
import java.util.LinkedList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketManager {

    private SocketClient socketClient;
    private IExecutor executor;
    private final ViewEvalContext context;
    private final IForm form;
    /**
     * Singleton. The form, executor and context of the first caller are kept for all later calls.
     */
    private static SocketManager socketManager;
    int reConnectTimeOut = 10 * 1000;
    int reConnectTime;
    /**
     * True while no message is being handled. It turns false when next hands out a message and
     * true again when next finds the queue empty.
     */
    private static boolean isFirstMessage = true;
    private static final String MESSAGERECEIVE = "MessageReceive";
    private String message = null;
    public final static Handler handler = new Handler(Looper.getMainLooper());
    private static LinkedList<String> messageQueue;
    /**
     * Volatile because onClose reads it on the socket thread while disconnect writes it on
     * another.
     */
    private volatile boolean manualClose;

    /**
     * The arguments are used only on the first call. Later calls return the existing instance
     * whatever form they pass.
     */
    public static SocketManager getSocketInstance(IForm form, IExecutor executor, ViewEvalContext context) {
        if (socketManager == null) {
            socketManager = new SocketManager(form, executor, context);
        }
        if (SocketManager.messageQueue == null) {
            SocketManager.messageQueue = new LinkedList<>();
        }
        return socketManager;
    }

    private SocketManager(IForm form, IExecutor executor, ViewEvalContext context) {
        this.form = form;
        this.executor = executor;
        this.context = context;
        initSocket();
    }

    public void initSocket() {
        String url = context.getAppData().getUrl();
        int start = url.indexOf(":") + 3;
        int end = url.lastIndexOf(":");
        if (end < start) {
            end = url.indexOf("/", start) < 0 ? url.length() : url.indexOf("/", start);
        }
        url = url.substring(start, end);
        int port = AppInterface.getWebSocketPort(context.getContext());
        String clientID = context.getAppData().getClientID();
        long userID = context.getAppData().getUserID();
        String socketURL = "ws://" + url + ":" + port + "/boke-websocket/gateway/" + clientID + "/" + userID;
        // A new client is built each time because a closed java_websocket client cannot be
        // connected again.
        socketClient = new SocketClient(URI.create(socketURL));
    }

    // 处理消息：入队（最多保留10条），空闲时立即派发
    public void dealMessage(final String msg)  {
        try {
            messageQueue.add(msg);
            // The oldest message is dropped when an eleventh arrives, so unread messages can be
            // lost if handlers are slow.
            if (messageQueue.size() > 10) {
                messageQueue.removeFirst();
            }
            // Dispatches only when idle. Otherwise the message waits until a handler calls next.
            if (isFirstMessage) {
                next();
            }
        }catch (Exception e){
            LogUtils.printStackTrace(e);
        }
    }

    public void next() {
        if (messageQueue.size() > 0) {
            isFirstMessage = false;
            message = messageQueue.removeFirst();
            IAppEventManager eventManager = context.getForm().getAppProxy().getAppData().getAppEventManager();
            eventManager.sendSignal(MESSAGERECEIVE);
        } else {
            isFirstMessage = true;
        }
    }

    public String getMessage() {
        return message;
    }


    public void connect() {
        // After disconnect the old client is closed, so a fresh one is created before connecting.
        if (manualClose) {
            manualClose = false;
            initSocket();
        }
        // Skips connecting if the client is already open.
        if (!socketClient.isOpen()) {
            socketClient.connect();
        }
    }

    public void reConnect() {
        // The budget allows two reconnects: 0 becomes 5000, 5000 becomes 10000, then 10000 is not
        // below 10000. onOpen resets it.
        if (reConnectTime < reConnectTimeOut) {
            reConnectTime += 5 * 1000;
            // 延迟5秒后重连，避免阻塞主线程
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A disconnect during the five-second delay cancels the pending reconnect.
                    if (manualClose) {
                        return;
                    }
                    initSocket();
                    connect();
                }
            }, 5 * 1000);
        } else {
            try {
                // The exception is thrown and caught at once only so the network message gets
                // logged.
                throw new Exception(context.getContext().getResources().getString(R.string
                        .exc_network_unknow));
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    public void disconnect() {
        manualClose = true;
        try {
            // The flag is set first so that the resulting onClose does not reconnect. The call
            // blocks the caller until the close completes.
            socketClient.closeBlocking();
        } catch (InterruptedException e) {
            LogUtils.printStackTrace(e);
        }
    }

    public class SocketClient extends WebSocketClient {

        public SocketClient(URI serverURI) {
            super(serverURI);
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            reConnectTime = 0;
        }

        @Override
        public void onMessage(final String s) {
            // Moves handling to the main thread so the queue and idle flag are not changed from
            // the socket thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dealMessage(s);
                }
            });

        }

        @Override
        public void onClose(int i, String s, boolean b) {
            if (!manualClose) {
                reConnect();
            }
        }

        @Override
        public void onError(Exception e) {

        }
    }

}
