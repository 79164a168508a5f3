/*
 * Measures connection latency for a list of proxy profiles in parallel on a task pool and blocks
 * the caller until every measurement has reported back. It then writes each profile's score into
 * the shared latency cache, keyed by formatted address.
 */
package EvriLix;

import android.content.Context;

import com.github.shadowsocks.EngineTaskPool;
import com.github.shadowsocks.database.Profile;
import com.lzh.easythread.AsyncCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 代理延迟状态测试类,用于多线程测试所有节点的延迟,方便UI显示.
 *
 */
public class ProfileLatencyTester {

    /**
     * Returns at once for a null context, a null list or an empty list. The latch starts at the
     * list size, and each task counts it down once in onSuccess or onFailed, so await returns only
     * after all tasks have finished.
     */
    public static void measureAll(final Context context, final List<Profile> list){
        if(context==null || list==null || list.size()<=0){
            return;
        }
        final int total = list.size();
        final CountDownLatch mCountDownLatch = new CountDownLatch(total);

        for(int i = 0;i<total;i++){
            final Profile profile = list.get(i);
            EngineTaskPool.get().async(() -> pingProfile(context,profile),
                    new AsyncCallback<Long>() {
                @Override
                public void onSuccess(Long o) {
                    BereshithMegaloureter.LatencyCache.putLatency(
                            profile.getFormattedAddress(),
                            o);
                    profile.setScore(o);
                    mCountDownLatch.countDown();
                }
                @Override
                public void onFailed(Throwable tr) {
                    tr.printStackTrace();
                    mCountDownLatch.countDown();
                }
            });
        }

        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Runs after the wait. A profile whose probe failed keeps its earlier score, and that
        // score is written to the cache as well.
        for(final Profile p : list){
            BereshithMegaloureter.LatencyCache.putLatency(
                    p.getFormattedAddress(),
                    p.getScore());
        }

    }



    /**
     * Declared to throw, so a failed probe is left to the pool's callback handling.
     */
    private static Long pingProfile(final Context context, Profile profile) throws Exception{
        return PhantasmologyMicropetrologist.ConnectLatencyProbe.measure(context, profile);
    }



}
