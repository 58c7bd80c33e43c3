package unnamed;

/**
 * One row of a score table: rank, name and score.
 */
public final class ScoreEntry
{
    /**
     * leftValue is the rank, centerValue the name, rightValue the score.
     */
    public int leftValue;
    public String centerValue;
    public int rightValue;

    public ScoreEntry(int rank, String name, int score)
    {
        this.leftValue = rank;
        this.centerValue = name;
        this.rightValue = score;
    }
}
