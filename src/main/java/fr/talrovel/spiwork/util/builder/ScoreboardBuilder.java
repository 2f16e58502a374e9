/*
 * Builds a per-player sidebar on a fresh Bukkit scoreboard. Each line is a score entry whose name
 * is the line's text, whose score is its line number and whose value shows as the suffix of a team
 * created for that line. create makes the board and objective and must run before setLine adds
 * lines, because new lines register their team on that board. Inner LineBuilder objects keep the
 * list lines in step with the board: destroying one unregisters its team, resets its score and
 * drops it from the list.
 */
package fr.talrovel.spiwork.util.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardBuilder {

    List<LineBuilder> lines = new ArrayList<>();
    Player p;
    String objectiveName;
    Objective objective;
    Scoreboard board;

    public ScoreboardBuilder(Player p, String objectiveName) {
        this.p = p;
        this.objectiveName = objectiveName;
    }

    /**
     * Calling this again replaces the board and objective, and any existing lines are then rebuilt
     * on the new board.
     */
    public void create() {
        this.board = Bukkit.getScoreboardManager().getNewScoreboard();
        this.objective = this.board.registerNewObjective(objectiveName, "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(objectiveName);
        if (lines.size() > 0) {
            // The copy is needed because each LineBuilder copy constructor destroys its source,
            // which removes it from lines while the stream would still be reading from it.
            List<LineBuilder> linesH = new ArrayList<>(lines);
            lines.clear();
            lines.addAll(linesH.stream().map(line -> new LineBuilder(line)).collect(Collectors.toList()));
        }
        p.setScoreboard(board);
    }


    public void setLine(int line, String text, String value) {
        Validate.notNull(text, "Text is null");
        Validate.notNull(value, "Value is null");
        // An existing line number is updated in place, touching only the text or value that
        // changed; otherwise a new line is registered.
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                if (!text.equals(l.getText())) {
                    l.setText(text);
                }
                if (!value.equals(l.getValue())) {
                    l.setValue(value);
                }
                return;
            }
        }
        final LineBuilder l = new LineBuilder(text,value, line, this);
        lines.add(l);
    }

    /**
     * Unlike setLine, an unknown line number is ignored rather than created.
     */
    public void setValue(int line, String t) {
        Validate.notNull(t, "Value is null");
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                l.setValue(t);
            }
        }
    }

    public void setText(int line, String t) {
        Validate.notNull(t, "Text is null");
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                l.setText(t);
            }
        }
    }

    @Deprecated
    public String getText(int line) {
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                return l.getText();
            }
        }
        return null;
    }

    public String getValue(int line) {
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                return l.getValue();
            }
        }
        return null;
    }

    public void removeLine(int line) {
        if (containLine(line)) {
            final LineBuilder l = getLine(line);
            if (l != null) {
                l.destroy();
            }
        }
    }

    /**
     * Only the objective is unregistered; the line teams stay on the returned board.
     */
    public Scoreboard destroy() {
        objective.unregister();
        return this.board;
    }

    public int getLines() {
        return lines.size();
    }

    public void clearLines() {
        // destroy() removes each line from the list, so iterate over a copy
        new ArrayList<>(lines).forEach(LineBuilder::destroy);
    }

    /**
     * setLine never adds a second entry for a line number already present, so the first match is
     * the only one.
     */
    private boolean containLine(int l) {
        for (LineBuilder line : lines) {
            if (line.getLine() == l) {
                return true;
            }
        }
        return false;
    }

    private LineBuilder getLine(int l) {
        for (LineBuilder line : lines) {
            if (line.getLine() == l) {
                return line;
            }
        }
        return null;
    }

    private class LineBuilder {

        String id, text, value;
        int line;
        Team t;
        ScoreboardBuilder s;

        LineBuilder(String text, String value, int line, ScoreboardBuilder s) {
            // The team name is the first 15 characters of a random UUID, so every line gets its
            // own team.
            this.id = UUID.randomUUID().toString().substring(0, 15);
            this.text = text;
            this.value = value;
            this.line = line;
            t = board.registerNewTeam(id);
            this.s = s;
            // The text is the visible entry and the line number is its score, while the value
            // appears after the text as the team suffix.
            t.addEntry(text);
            t.setSuffix(value);
            this.s.objective.getScore(text).setScore(line);
        }

        /**
         * Destroys the source, which also removes it from lines, then takes over its fields on a
         * team of the current board.
         */
        LineBuilder(LineBuilder from) {
            from.destroy();
            this.id = from.id;
            this.text = from.text;
            this.value = from.value;
            this.line = from.line;
            this.t = board.registerNewTeam(id);
            this.s = from.s;
            t.addEntry(from.text);
            t.setSuffix(from.value);
            this.s.objective.getScore(from.text).setScore(line);
        }

        String getText() {
            return this.text;
        }


        void setText(String t) {
            // The old entry is removed from the team and its score reset first; otherwise the
            // previous text would stay on the sidebar as an extra row.
            this.t.removeEntry(this.text);
            s.board.resetScores(this.text);
            this.text = t;
            this.t.addEntry(t);
            this.s.objective.getScore(t).setScore(this.line);
        }

        int getLine() {
            return this.line;
        }

        String getValue() {
            return this.value;
        }

        void setValue(String t) {
            // Only the suffix changes, so the row keeps its entry and position.
            this.value = t;
            this.t.setSuffix(t);
        }


        void destroy() {
            board.resetScores(this.text);
            s.lines.remove(this);
            this.t.unregister();
        }

    }

}
