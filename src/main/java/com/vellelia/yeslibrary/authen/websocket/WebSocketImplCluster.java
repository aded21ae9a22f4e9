/*
 * Exposes the shared SocketManager to form scripts as five named functions that getImplTable maps
 * from name to implementation. Each one gets the singleton, creating it from the calling form's
 * context on first use, then connects, disconnects, advances the queue, reads the current message
 * or queues a message. A MessageReceive handler reads with GetSocketMessage and calls
 * SocketEventFinish to get the next queued message.
 */
package com.vellelia.yeslibrary.authen.websocket;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

/**
 * WebSocket
 */
public class WebSocketImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        // Each row pairs a script function name with its implementation.
        return new Object[][]{
                {"ConnectSocket", new ConnectSocketImpl()},
                {"DisConnectSocket", new DisConnectSocketImpl()},
                {"SocketEventFinish", new SocketEventFinishImpl()},
                {"GetSocketMessage", new GetSocketMessageImpl()},
                {"SendMessage", new SendMessageImpl()},
        };
    }

    private class ConnectSocketImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // The first call creates the client but only connect opens it.
            SocketManager instance = SocketManager.getSocketInstance(context.getForm(), executor, context);
            instance.connect();
            return null;
        }
    }

    private class DisConnectSocketImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            SocketManager instance = SocketManager.getSocketInstance(context.getForm(), executor, context);
            // Blocks until the close finishes and stops any automatic reconnect.
            instance.disconnect();
            return null;
        }
    }

    private class SocketEventFinishImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            SocketManager instance = SocketManager.getSocketInstance(context.getForm(), executor, context);
            // Advances the queue. If it is empty, the manager becomes idle, so the next arriving
            // message is dispatched at once.
            instance.next();
            return null;
        }
    }

    private class GetSocketMessageImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            SocketManager instance = SocketManager.getSocketInstance(context.getForm(), executor, context);
            // Returns the last dispatched message, which is null before any arrive. Repeated calls
            // return the same message until next runs.
            return instance.getMessage();
        }
    }

    private class SendMessageImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            SocketManager instance = SocketManager.getSocketInstance(context.getForm(), executor, context);
            // Nothing is sent over the socket. The first script argument is queued locally as if
            // it were received and goes through the same dispatch.
            instance.dealMessage(getString(0));
            return null;
        }
    }

}
