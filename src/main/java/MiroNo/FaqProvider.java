/*
 * Builds the help screen's eight question and answer pairs from string resources, in fixed order
 * from one to eight. Most strings are format templates that take the app name, answer 4 takes it
 * twice, and answers 5 and 7 take the support address instead. A null context returns null;
 * otherwise each call returns a new mutable list.
 */
package MiroNo;

import com.atomvpn.android.R;
import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class FaqProvider {
    public static List<FaqEntry> getFaqEntries(Context context){
        if(context == null){
            return null;
        }
        Resources resource = context.getResources();
        // Resolved once, then passed as a format argument to the templates below.
        String appName = resource.getString(R.string.app_name_str);
        String supportEmail = "support@mail.example";
        List<FaqEntry> questionList = new ArrayList<>();
        FaqEntry question1 = new FaqEntry(resource.getString(R.string.question_id_1),resource.getString(R.string.answer_id_1));
        FaqEntry question2 = new FaqEntry(resource.getString(R.string.question_id_2,appName),resource.getString(R.string.answer_id_2,appName));
        FaqEntry question3 = new FaqEntry(resource.getString(R.string.question_id_3,appName),resource.getString(R.string.answer_id_3,appName));
        // answer_id_4 takes the app name twice, as two format arguments.
        FaqEntry question4 = new FaqEntry(resource.getString(R.string.question_id_4,appName),resource.getString(R.string.answer_id_4,appName,appName));
        FaqEntry question5 = new FaqEntry(resource.getString(R.string.question_id_5),resource.getString(R.string.answer_id_5,supportEmail));
        FaqEntry question6 = new FaqEntry(resource.getString(R.string.question_id_6,appName),resource.getString(R.string.answer_id_6,appName));
        FaqEntry question7 = new FaqEntry(resource.getString(R.string.question_id_7,appName),resource.getString(R.string.answer_id_7,supportEmail));
        FaqEntry question8 = new FaqEntry(resource.getString(R.string.question_id_8),resource.getString(R.string.answer_id_8));
        questionList.add(question1);
        questionList.add(question2);
        questionList.add(question3);
        questionList.add(question4);
        questionList.add(question5);
        questionList.add(question6);
        questionList.add(question7);
        questionList.add(question8);
        return questionList;
    }
}
