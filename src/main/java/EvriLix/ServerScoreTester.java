/*
 * Rates proxy server profiles by how fast they answer a short probe. Each test opens a TCP
 * connection, sends 16 bytes that mix random masks with the first four password bytes, and times
 * the first reply. testSingle produces one score, averageScore runs three of them concurrently on
 * EngineTaskPool and averages them, and scoreAll runs averageScore for every profile in a list,
 * storing each result on the profile and in BereshithMegaloureter.LatencyCache. Both public
 * methods block the calling thread on a CountDownLatch until their tasks report. Failures inside a
 * test give a score of 0 instead of throwing.
 */
package EvriLix;

import PhantasmologyMicropetrologist.ServerTestResult;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.github.shadowsocks.EngineTaskPool;
import com.github.shadowsocks.database.Profile;
import com.lzh.easythread.AsyncCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class ServerScoreTester {

    /**
     * Shared by all concurrent test tasks and supplies the random masks for every probe.
     */
    static final Random random = new SecureRandom();

    private static void fillRandom(byte[] random16) {
        random.nextBytes(random16);
    }

    /**
     * 服务器质量评判一个参数：
     * 1. 与服务器建立连接的时间cost，Unit：ms
     * 2. 交互后服务器回复的数据量replyLength，Unit：byte
     * 3. 评判得分：score = replyLength/cost * 1000
     */
    private static long computeScore(ServerTestResult testResult) {
        try {
            // Multiplying by 1000 before dividing turns bytes per millisecond into bytes per
            // second. The divide keeps the dividend's zero scale, so the result is an integer
            // rounded half up: 10 bytes in 3 ms gives 10000 / 3 = 3333.33, which becomes 3333. A
            // cost of 0 makes the division throw, the catch returns 0, and so every early exit in
            // testSingle scores 0.
            long score = new BigDecimal(testResult.replyLength)
                    .multiply(new BigDecimal(1000))
                    .divide(new BigDecimal(testResult.cost), RoundingMode.HALF_UP)
                    .longValue();
            new StringBuilder("server = ").append(testResult.profile.getFormattedAddress())
                    .append(" cost = ").append(testResult.cost)
                    .append(" replyLength = ").append(testResult.replyLength)
                    .append(" score = ").append(score);
            return score;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Builds the 16-byte probe as two groups: a 4-byte random mask, then the first four password
     * bytes XORed with that mask. It throws when the password is null or encodes to fewer than
     * four bytes, and it ignores any bytes past the fourth.
     */
    private static byte[] buildQueryBytes(String accessParams) throws Throwable {

        if (accessParams == null) {
            throw new Throwable("convertPwdToBytesToQuery error");
        }
        byte[] random16 = new byte[16];
        byte[] random1 = new byte[4];
        fillRandom(random1);
        byte[] random2 = new byte[4];
        fillRandom(random2);
        try {
            // US-ASCII gives exactly one byte per character and substitutes a replacement byte for
            // characters outside ASCII, so the length check below counts characters.
            byte[] pwdBytes = accessParams.getBytes("US-ASCII");
            if (pwdBytes.length < 4) {
                throw new Throwable("convertPwdToBytesToQuery error");
            }
            for (int i = 0; i < 16; i++) {
                if (i >= 0 && i < 4) {
                    random16[i] = random1[i];
                }
                if (i >= 4 && i < 8) {
                    // Example: password byte 0x61 with mask byte 0x0F gives 0x6E at index 4, and
                    // XORing index 4 with index 0 restores 0x61.
                    random16[i] = (byte) (pwdBytes[i - 4] ^ random1[i - 4]);
                }
                if (i >= 8 && i < 12) {
                    random16[i] = random2[i - 8];
                }
                if (i >= 12 && i < 16) {
                    random16[i] = (byte) (pwdBytes[i - 12] ^ random2[i - 12]);
                }
            }
            return random16;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new Throwable("convertPwdToBytesToQuery error");
        }
    }


    /**
     * 多次连接服务器，并将求一个平均数，作为这个服务器的分数
     */
    public static long averageScore(final Context context, final Profile profile) {
        long start = System.currentTimeMillis();
        // Callbacks may append from pool threads, so the list is a concurrent one. A failed run
        // records 0, so it still counts toward the average.
        final List<Long> results = new CopyOnWriteArrayList<>();
        final int MULTIPLE_RUN_TIMES = 3;
        // Each callback counts down exactly once, whether the run succeeded or failed, so await
        // returns only after all three runs have reported.
        final CountDownLatch latch = new CountDownLatch(MULTIPLE_RUN_TIMES);
        for (int i = 0; i < MULTIPLE_RUN_TIMES; ++i) {
            EngineTaskPool.get().async(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return testSingle(context, profile);
                }
            }, new AsyncCallback<Long>() {
                @Override
                public void onFailed(Throwable throwable) {
                    results.add(0L);
                    throwable.printStackTrace();
                    latch.countDown();
                }

                @Override
                public void onSuccess(Long aLong) {
                    results.add(aLong);
                    latch.countDown();
                }
            });
        }
        try {
            // This blocks the caller. If the wait is interrupted, the average covers only the
            // results that arrived by then.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long totalScore = 0L;
        for (long result : results) {
            totalScore += result;
        }
        // Example: runs scoring 300, 0 and 600 give 900 / 3 = 300, and integer division drops any
        // remainder.
        long averageScore = totalScore / results.size();
        new StringBuilder("multiple connection test success, ip = ")
                .append(profile.getHost())
                .append(", port = ")
                .append(profile.getRemotePort())
                .append(", score = ")
                .append(averageScore)
                .append(", times =")
                .append(results);
        long cost = System.currentTimeMillis() - start;
        new StringBuilder("multiple connection test cost time is ").append(cost);
        return averageScore;
    }

    /**
     * Adapts averageScore to the throws clause of the Callable in scoreAll.
     */
    private static Long testProfileScore(Context context, Profile profile) throws Exception {
        return averageScore(context, profile);
    }

    /**
     * 此处的验证仅仅是与服务器建立连接并获取回复，并不验证账号和密码是否有效
     */
    private static long testSingle(Context context, Profile profile) {

        ServerTestResult testResult = new ServerTestResult();
        testResult.profile = profile;
        testResult.cost = 0L;
        testResult.replyLength = 0L;

        // 判断网络连接是否存在，如果本地网络断开，结果直接返回0,并且cost=0
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isLocalNetWorkOK = (info != null && info.isConnected());
        if (!isLocalNetWorkOK) {
            testResult.replyLength = 0;
            testResult.cost = 0;
            long score = computeScore(testResult);
            return score;
        }

        // 服务器不存在，直接返回
        if (profile == null) {
            testResult.replyLength = 0;
            testResult.cost = 0;
            long score = computeScore(testResult);
            return score;
        }

        String ipAddr = profile.getHost();
        int port = profile.getRemotePort();
        String pwd = profile.getPassword();

        // A missing host or password ends the test at score 0, because the probe is built from the
        // password.
        if (TextUtils.isEmpty(ipAddr)
                || TextUtils.isEmpty(pwd)) {
            testResult.replyLength = 0;
            testResult.cost = 0;
            long score = computeScore(testResult);
            return score;
        }

        // Bind and query building happen before startTimestamp is reset below, so only connect,
        // write and the first read are timed.
        InetSocketAddress sockaddr = new InetSocketAddress(ipAddr, port);
        // Creating the socket unconnected lets the bind and the timeout options be applied before
        // connecting.
        Socket socket = new Socket();
        // Five seconds bounds the connect and the read. A timeout throws, and the catch then
        // scores 0.
        final int SOCKET_TIME_OUT = 5 * 1000;
        long startTimestamp = System.currentTimeMillis();
        long endTimestamp = 0L;
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            // Binding to port 0 lets the system choose any free local port.
            socket.bind(new InetSocketAddress(0));
            byte[] paramForQuery = buildQueryBytes(pwd);

            if (paramForQuery == null
                    || paramForQuery.length < 16) {
                testResult.replyLength = 0;
                endTimestamp = System.currentTimeMillis();
                testResult.cost = endTimestamp - startTimestamp;
                long score = computeScore(testResult);
                return score;
            }

            // 重新开始计算开始时间，以及后续步骤的时间的累积
            startTimestamp = System.currentTimeMillis();
            socket.connect(sockaddr, SOCKET_TIME_OUT);
            socket.setSoTimeout(SOCKET_TIME_OUT);
            os = new BufferedOutputStream(socket.getOutputStream());
            is = new BufferedInputStream(socket.getInputStream(), 1024); // 1 KB

            // Each byte goes into the output buffer, and flush sends all 16 together.
            for (int i = 0; i < paramForQuery.length; i++) {
                os.write(paramForQuery[i]);
            }
            os.flush();

            byte[] data = new byte[1024 * 4];
            // Only this first read counts. replyLength is whatever arrived in this one call, at
            // most 4096 bytes, so a server that sends its answer in pieces is scored on its first
            // chunk. A result of -1 means the server closed without sending data, and control
            // falls through to the zero score after finally.
            int availableCount = is.read(data);
            if (availableCount != -1) {
                testResult.replyLength += availableCount;
                endTimestamp = System.currentTimeMillis();
                testResult.cost = endTimestamp - startTimestamp;
                long score = computeScore(testResult);
                return score;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Refused connections, timeouts and a short password all end up here. With a reply
            // length of 0 the score is 0 whatever the elapsed time.
            testResult.replyLength = 0;
            endTimestamp = System.currentTimeMillis();
            testResult.cost = endTimestamp - startTimestamp;
            long score = computeScore(testResult);
            return score;
        } finally {
            // The closes run on every path out of the try, including the returns inside it.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 服务器没有回复数据
        testResult.replyLength = 0;
        endTimestamp = System.currentTimeMillis();
        testResult.cost = endTimestamp - startTimestamp;
        long score = computeScore(testResult);
        return score;
    }


    /**
     * 更新List<profile> 的分数
     */
    public static void scoreAll(final Context context, final List<Profile> list) {
        // A null context or a null or empty list returns at once, without scoring or touching the
        // cache.
        if (context == null || list == null || list.size() <= 0) {
            return;
        }
        long start = System.currentTimeMillis();
        final int NUM = list.size();
        // One count per profile, taken down once in either callback, so the final await waits for
        // every profile.
        final CountDownLatch latch = new CountDownLatch(NUM);
        new StringBuilder().append("connection test size ").append(NUM);

        for (int i = 0; i < NUM; i++) {
            final Profile profile = list.get(i);

            // Each profile's task runs averageScore, which queues three more tasks on the same
            // pool and waits for them.
            EngineTaskPool.get().async(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    return testProfileScore(context, profile);
                }
            }, new AsyncCallback<Long>() {
                @Override
                public void onSuccess(Long result) {
                    // On success the new score goes into the cache, keyed by formatted address,
                    // and onto the profile.
                    BereshithMegaloureter.LatencyCache.putLatency(profile.getFormattedAddress(), result);
                    profile.setScore(result);
                    latch.countDown();
                }

                @Override
                public void onFailed(Throwable failException) {
                    // A failed profile keeps whatever score it had before.
                    failException.printStackTrace();
                    latch.countDown();
                }
            });
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // After all tasks report, every profile's current score is written to the cache again, so
        // failed profiles have their earlier score cached as well.
        for (Profile profile : list) {
            BereshithMegaloureter.LatencyCache.putLatency(profile.getFormattedAddress(), profile.getScore());
        }
        long cost = System.currentTimeMillis() - start;
        new StringBuilder().append("connection test cost time is ").append(cost);
    }
}
