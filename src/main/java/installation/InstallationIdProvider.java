/*
 * Declares an asynchronous source for an installation's id and auth token, each returned as a
 * Google Play services Task that completes later.
 */
package installation;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationIdProvider {

    /**
     * 检索当前安装的ID。
     *
     * @return 一个Task，成功时返回ID。
     */
    Task<String> getId();

    /**
     * 检索当前安装的身份验证令牌。
     *
     * @return 任务，成功时将使用安装的身份验证令牌。
     */
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
