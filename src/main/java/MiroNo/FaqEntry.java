/*
 * One question and its answer, set once in the constructor and only read afterwards.
 */
package MiroNo;

public class FaqEntry {
    private String question;
    private String answer;

    public FaqEntry(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
