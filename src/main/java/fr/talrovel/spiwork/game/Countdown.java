package fr.talrovel.spiwork.game;

import fr.talrovel.spiwork.AppRegistration;
import fr.talrovel.spiwork.game.event.CountdownEndEvent;
import fr.talrovel.spiwork.game.event.CountdownRepeatEvent;
import fr.talrovel.spiwork.util.DateUtils;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Ticks once per second after launch, counting currentTime down by one on each tick.
 */
public class Countdown extends BukkitRunnable {

    BooleanSupplier isOkay;
    private int currentTime;
    private final int defaultTimeInSeconds;
    private final int timeResetIfSupplierFalse;
    private final String messageAtInterval;
    private final Predicate<Integer> displayMessage;

    /**
     *
     * @param isOkay search if he need to reset the countdown time.
     * @param defaultTimeInSeconds time of the countdown.
     * @param timeResetIfSupplierFalse how many time reset if isOkay is false
     * @param messageAtInterval message when the countdown is occurs.
     * @param displayMessage tests the times at which the countdown is checked
     */
    public Countdown(BooleanSupplier isOkay, int defaultTimeInSeconds, int timeResetIfSupplierFalse,
                     String messageAtInterval, Predicate<Integer> displayMessage) {
        this.isOkay = isOkay;
        this.currentTime = defaultTimeInSeconds;
        this.defaultTimeInSeconds = defaultTimeInSeconds;
        this.timeResetIfSupplierFalse = timeResetIfSupplierFalse;
        this.messageAtInterval = messageAtInterval;
        this.displayMessage = displayMessage;
    }

    @Override
    public void run() {
        // Decrements before testing, so the first tick sees defaultTimeInSeconds - 1.
        this.currentTime--;
        // Ticks rejected by displayMessage only count down. If displayMessage rejects 0, the count
        // keeps going negative until a tested tick below 1 has isOkay true.
        if (displayMessage.test(currentTime)) {
            // This ends only below 1 with isOkay true. Every other tested tick adds
            // timeResetIfSupplierFalse when isOkay is false (for example 0 plus 5 restarts the
            // count at 5), shows the message to the players and fires a repeat event.
            boolean okay = isOkay.getAsBoolean();
            if (currentTime < 1 && okay) {
                Bukkit.getServer().getPluginManager().callEvent(new CountdownEndEvent());
                this.cancel();
            } else {
                if (!okay) this.currentTime += this.timeResetIfSupplierFalse;
                Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(String.format(messageAtInterval, getTimeRemaining())));
                Bukkit.getServer().getPluginManager().callEvent(new CountdownRepeatEvent());
            }
        }
    }

    public void launch() {
        // There is no delay before the first run, then it repeats every 20 ticks.
        this.runTaskTimer(AppRegistration.instance().getPlugin(), 0L, 20L);
    }

    public String getTimeRemaining() {
        return DateUtils.toString(Long.valueOf(currentTime));
    }
}
