// Stand-in for libsuperuser's Shell (Shell.Builder, Shell.Interactive, Shell.SU and the listener
// interfaces), which no package registry serves. The phone is a device folder: every /sys/ and
// /proc/ path in a command is rewritten into the folder named by the system property
// gnfastcharge.device (default target/device), "reboot [mode]" only appends the request to
// <device>/reboot, and root is available unless <device>/noroot exists. Commands run in /bin/sh.
package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shell {

    private static final Pattern DEVICE_PATH = Pattern.compile("(?<![\\w./-])/(sys|proc)(?![\\w.-])");

    public interface OnCommandResultListener {
        void onCommandResult(int commandCode, int exitCode, List<String> output);
    }

    public interface OnCommandLineListener {
        void onCommandResult(int commandCode, int exitCode);

        void onLine(String line);
    }

    static File deviceFolder() {
        return new File(System.getProperty("gnfastcharge.device", "target/device")).getAbsoluteFile();
    }

    static boolean rootAvailable() {
        return !new File(deviceFolder(), "noroot").exists();
    }

    /**
     * Runs the commands in one /bin/sh against the device folder. stdout lines go to out, stderr
     * lines to err; returns the exit code of the last command.
     */
    static int run(List<String> commands, List<String> out, List<String> err) throws IOException, InterruptedException {
        String device = deviceFolder().getPath();
        StringBuilder script = new StringBuilder();
        script.append("reboot() { echo \"$*\" >> '").append(device).append("/reboot'; }\n");
        for (String command : commands) {
            Matcher m = DEVICE_PATH.matcher(command);
            script.append(m.replaceAll(Matcher.quoteReplacement(device) + "/$1")).append('\n');
        }
        Process process = new ProcessBuilder("/bin/sh").directory(deviceFolder()).start();
        LineCollector stderr = new LineCollector(process.getErrorStream(), err, device);
        stderr.start();
        OutputStream stdin = process.getOutputStream();
        stdin.write(script.toString().getBytes("UTF-8"));
        stdin.close();
        new LineCollector(process.getInputStream(), out, device).run();
        stderr.join();
        return process.waitFor();
    }

    private static class LineCollector extends Thread {
        final InputStream stream;
        final List<String> lines;
        final String device;

        LineCollector(InputStream stream, List<String> lines, String device) {
            this.stream = stream;
            this.lines = lines;
            this.device = device;
        }

        @Override
        public void run() {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Paths come back as the phone would print them
                    lines.add(line.replace(device, ""));
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static class Builder {
        private boolean wantSU = false;
        private boolean wantSTDERR = false;
        private OnCommandLineListener stdoutListener;
        private OnCommandLineListener stderrListener;

        public Builder useSU() {
            wantSU = true;
            return this;
        }

        public Builder setWantSTDERR(boolean wantSTDERR) {
            this.wantSTDERR = wantSTDERR;
            return this;
        }

        public Builder setOnSTDOUTLineListener(OnCommandLineListener listener) {
            stdoutListener = listener;
            return this;
        }

        public Builder setOnSTDERRLineListener(OnCommandLineListener listener) {
            stderrListener = listener;
            return this;
        }

        public Interactive open() {
            return new Interactive(this);
        }
    }

    /**
     * Runs each added command list at once, in the caller's thread, and reports through the
     * builder's line listeners as they are when the command is added.
     */
    public static class Interactive {
        private final Builder builder;

        Interactive(Builder builder) {
            this.builder = builder;
        }

        public void addCommand(List<String> commands, int code, OnCommandResultListener listener) {
            List<String> out = new ArrayList<String>();
            List<String> err = new ArrayList<String>();
            int exitCode;
            if (builder.wantSU && !rootAvailable()) {
                err.add("su: permission denied");
                exitCode = 1;
            } else {
                try {
                    exitCode = run(commands, out, err);
                } catch (Exception e) {
                    err.add(String.valueOf(e.getMessage()));
                    exitCode = -1;
                }
            }
            deliver(builder.stdoutListener, out, code, exitCode);
            deliver(builder.stderrListener, err, code, exitCode);
            List<String> output = new ArrayList<String>(out);
            if (builder.wantSTDERR)
                output.addAll(err);
            if (listener != null)
                listener.onCommandResult(code, exitCode, output);
        }

        /** Each command list ran in a /bin/sh of its own, so no shell stays open to be closed. */
        public void close() {
        }

        private static void deliver(OnCommandLineListener lineListener, List<String> lines, int code, int exitCode) {
            if (lineListener == null)
                return;
            for (String line : lines)
                lineListener.onLine(line);
            lineListener.onCommandResult(code, exitCode);
        }
    }

    public static class SU {
        public static boolean available() {
            return rootAvailable();
        }
    }
}
