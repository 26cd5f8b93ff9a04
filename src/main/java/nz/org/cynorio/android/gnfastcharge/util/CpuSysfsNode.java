/*
 * Each constant names one sysfs file. Its name() is the file name and its template is the
 * directory, filled in with a CPU number. The build methods join the two into shell command
 * strings that read or write that file.
 */
package nz.org.cynorio.android.gnfastcharge.util;

/**
 * The sysfs nodes related to CPU information and control.
 */
public enum CpuSysfsNode {
    scaling_governor("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    scaling_available_governors("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    scaling_available_frequencies("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    cpuinfo_max_freq("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    cpuinfo_min_freq("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    scaling_max_freq("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    scaling_min_freq("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    screen_off_max_freq("/sys/devices/system/cpu/cpu%d/cpufreq/"),
    /**
     * This template has no %d, so String.format drops the CPU number and the path is always
     * /sys/devices/system/cpu/possible.
     */
    possible("/sys/devices/system/cpu/");

    private final String pathTemplate;

    CpuSysfsNode(String pathTemplate) {
        this.pathTemplate = pathTemplate;
    }

    public String getDirectory(int cpuNumber) {
        return String.format(pathTemplate, cpuNumber);
    }

    public String buildReadCommand(int cpuNumber) {
        String node = getDirectory(cpuNumber) + name();
        // For scaling_governor the output is "scaling_governor:" followed by the file's contents,
        // or NOT_FOUND if the file is missing. The name prefix lets output from several commands
        // be told apart.
        String cmd = "echo -n \"%s:\"; FN=\"%s\"; if [ -e $FN ]; then cat $FN; else echo \"NOT_FOUND\"; fi";
        return String.format(cmd, name(), node);
    }

    public String buildWriteIntCommand(int cpuNumber, int value) {
        String node = getDirectory(cpuNumber) + name();
        // For example, cpu 1, scaling_max_freq and 1000000 give echo "1000000" >
        // /sys/devices/system/cpu/cpu1/cpufreq/scaling_max_freq.
        return String.format("echo \"%s\" > %s", Integer.toString(value), node);
    }

    public String buildWriteStringCommand(int cpuNumber, String value) {
        String node = getDirectory(cpuNumber) + name();
        return String.format("echo \"%s\" > %s", value, node);
    }
}
