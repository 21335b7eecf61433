/*
 * Sends print jobs to network printers over raw TCP. printSocket keeps one PrintThread object per
 * printer IP in a static map and queues each job on a single-worker executor; the queued task sets
 * the job on that object and calls its run method directly. run opens a fresh socket, writes the
 * decoded job data, closes the socket and reports SUCCESSED or FAILED over the websocket
 * connection as JSON built by getPrintMessage. Because the pool has one worker, jobs for all
 * printers run one at a time in submission order.
 */
package com.dallavan.sdk.print;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.websocket.ConnHelper;
import com.dallavan.sdk.model.socket.PrintMessage;
import com.dallavan.sdk.model.socket.SocketPrintMessage;
import com.dallavan.sdk.utils.JsonUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网口打印
 */
public class PrintThreadExecutor {

    /**
     * 打印的线程
     */
    public static Map<String, PrintThread> mTreads = new HashMap<>();
    /**
     * 打印管理
     */
    public static ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * 开启打印
     */
    public static void printSocket(SocketPrintMessage message, String tag) {

        // A cached entry is reused only when both IP and port match; an entry at the same IP with
        // another port falls to the else branch and gets replaced.
        if (mTreads.containsKey(message.ip) && mTreads.get(message.ip).port == message.port) {

            // 每个打印任务在执行时才设置数据，同一台打印机连续的任务不会互相覆盖
            final PrintThread thread = mTreads.get(message.ip);
            pool.execute(() -> {
                thread.setMessage(message, tag);
                thread.run();
            });

        } else {

            // addNewThread stores a new entry and calls printSocket again, which now finds a
            // matching IP and port and queues the job, so the recursion goes one level deep.
            addNewThread(message, tag);
        }

    }

    /**
     * 新增socket线程
     *
     * @param message
     */
    public static void addNewThread(SocketPrintMessage message, String tag) {
        // The map is keyed by IP alone, so each printer IP has at most one entry, and put
        // overwrites any older entry whose port differed.
        mTreads.put(message.ip, new PrintThread(message.ip, message.port));
        printSocket(message, tag);
    }

    /**
     * 打印线程
     */
    public static class PrintThread extends Thread {


        /**
         * 端口
         */
        public int port;
        /**
         * ip地址
         */
        public String ip;
        /**
         * socket地址
         */
        public SocketAddress ipe;

        /**
         * 发送数据
         */
        public OutputStream outputStream;

        /**
         * socket连接
         */
        public Socket socket;

        /**
         * 标记
         */
        public String tag;

        /**
         * 要打印的信息
         */
        public SocketPrintMessage messgae;


        /**
         * 实例化
         *
         * @param ip   地址
         * @param port 端口
         */
        public PrintThread(String ip, int port) {

            this.ip = ip;
            this.port = port;
            // The socket address is built once per object and reused for every connection it
            // opens.
            ipe = new InetSocketAddress(ip, port);
        }

        @Override
        public void run() {
            // The object is never started as its own thread here; run executes on the pool's
            // worker, and super.run() does nothing because no Runnable target was given.
            super.run();

            try {

                //打开socket链接
                socket = new Socket();
                // Each job gets its own connection, opened here and closed at the end of run.
                socket.connect(ipe);
                outputStream = socket.getOutputStream();

                // With no message set, the connection is still opened and closed, but nothing is
                // written and no result is sent.
                if (messgae != null) {

                    //转化数据
                    outputStream.write(SanyiSDK.getSDK().decodeWrapper.decodeMessage(messgae.data));

                    // 通知打印成功
                    try {
                        // Success is reported after write returns and before the socket closes; an
                        // InterruptedException from send is only printed, so the job still
                        // finishes.
                        ConnHelper.getConnInstance().send(getPrintMessage(messgae, tag, PrintMessage.PrintResult.SUCCESSED));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                //关闭socket链接
                outputStream.close();
                socket.close();
                socket = null;


            } catch (IOException e) {
                // Any IOException from connect, write or close lands here; the socket is closed
                // and FAILED is sent with the current message and tag.
                e.printStackTrace();
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                //通知打印失败
                try {
                    ConnHelper.getConnInstance().send(getPrintMessage(messgae, tag, PrintMessage.PrintResult.FAILED));
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }


        /**
         * 设置数据
         *
         * @param messgae 数据
         * @param tag     标记
         */
        public void setMessage(SocketPrintMessage messgae, String tag) {
            // Replaces the previous job's message and tag, since run always reads whatever was set
            // last.
            this.messgae = messgae;
            this.tag = tag;
        }
    }

    /**
     * 获取打印结果
     *
     * @param messgae 数据
     * @param tag     标记
     * @param state   结果
     * @return 结果
     */
    public static String getPrintMessage(SocketPrintMessage messgae, String tag, int state) {

        // Builds a message with action "print", the caller's tag and a result holding the job id
        // and state, then turns it into JSON; messgae must be non-null because its id is read.
        PrintMessage message = new PrintMessage();
        message.setAction("print");
        message.setTag(tag);
        PrintMessage.PrintResult printResult = new PrintMessage.PrintResult();
        printResult.setId(messgae.id);
        printResult.setState(state);
        message.setMessage(printResult);
        return JsonUtil.toJson(message);
    }

}
