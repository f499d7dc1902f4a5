/*
 * Builds the text commands sent as strings. Fixed commands are constants of the form
 * "$NAME,n\r\n", and the create functions build "$CONFIG,group,parameter,value\r\n" lines, with
 * group 1 for the ctrl functions and group 2 for the nav functions. Each builder checks its value
 * against an inclusive range and returns an empty string when the value is outside it, so callers
 * must treat "" as rejected input.
 */
package com.dortania.cc.data

class ControlConstant {
    companion object Constant {
        /**
         * The backslash escapes the dollar sign so Kotlin does not read it as a string template.
         */
        const val ACTION_EDIT_CHARGE = "\$ACTION,3\r\n"
        const val ACTION_EDIT_GRASS_OFF = "\$ACTION,2\r\n"
        const val ACTION_EDIT_GRASS_ON = "\$ACTION,1\r\n"
        const val ACTION_EDIT_RESET = "\$ACTION,4\r\n"
        const val ACTION_EDIT_SAVE = "\$ACTION,5\r\n"
        const val ACTION_NAVIGATION_CHARGE = "\$ACTION,8\r\n"
        const val ACTION_NAVIGATION_START = "\$ACTION,6\r\n"
        const val ACTION_NAVIGATION_STOP = "\$ACTION,7\r\n"
        const val ACTION_NULL = "\$ACTION,0\r\n"
        const val BACKWARD = "\$CONTROL,2\r\n"
        const val FORWARD = "\$CONTROL,1\r\n"
        /**
         * LOGIN has no field or trailing \r\n, unlike the other commands here, so it is not a
         * complete line by itself.
         */
        const val LOGIN = "\$LOGIN"
        const val SEPARATOR = ","
        const val TASK_EDIT = "\$TASK,1\r\n"
        const val TASK_NAVIGATION = "\$TASK,0\r\n"
        const val TURN_LEFT = "\$CONTROL,3\r\n"
        const val TURN_RIGHT = "\$CONTROL,4\r\n"
        const val TYPE_NAVIGATION_IDLE = "\$TYPE,4\r\n"
        const val TYPE_NAVIGATION_MOVE = "\$TYPE,5\r\n"
        const val TYPE_NAVIGATION_POINT = "\$TYPE,6\r\n"

        /**
         * 创建控制控制命令
         *
         * @param value 值【0~0.50】
         * @return 控制控制命令
         */
        fun createCtrlCmdLineSpeed(value: Float): String {
            // Bounds are inclusive, so 0.0 and 0.5 both pass; NaN fails every comparison and
            // yields "".
            if (value in 0.0f..0.5f) {
                // Example: 0.25f concatenates through Float.toString to "$CONFIG,1,1,0.25\r\n".
                return "\$CONFIG,1,1," + value + "\r\n"
            }
            return ""
        }


        /**
         * 创建控制控制命令
         *
         * @param value 值【0~2.38】
         * @return 控制控制命令
         */
        fun createCtrlCmdAngleSpeed(value: Float): String {
            if (value in 0.0f..2.38f) {
                return "\$CONFIG,1,2," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建控制控制命令
         *
         * @param value 值【0~3200】
         * @return 控制控制命令
         */
        fun createCtrlCmdRotationalSpeed(value: Int): String {
            // Example: 3200 gives "$CONFIG,1,3,3200\r\n", while 3201 or -1 gives "".
            if (value in 0..3200) {
                return "\$CONFIG,1,3," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建控制命令
         *
         * @param value 值[1,7] 步进=1
         * @return 控制命令
         */
        fun createCtrlCmdMowingHeight(value: Int): String {
            // Unlike the other builders, this one rejects zero: only 1 through 7 pass.
            if (value in 1..7) {
                return "\$CONFIG,1,4," + value + "\r\n"
            }
            return ""
        }


        /**
         * 创建导航命令
         *
         * @param value 值【0~0.50】
         * @return 导航命令
         */
        fun createNavCmdLineSpeed(value: Float): String {
            if (value in 0.0f..0.5f) {
                return "\$CONFIG,2,1," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建导航命令
         *
         * @param value 值【0~2.38】
         * @return 导航命令
         */
        fun createNavCmdAngleSpeed(value: Float): String {
            if (value in 0.0f..2.38f) {
                return "\$CONFIG,2,2," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建导航命令
         *
         * @param value 值【0~3200】
         * @return 导航命令
         */
        fun createNavCmdRotationalSpeed(value: Int): String {
            if (value in 0..3200) {
                return "\$CONFIG,2,3," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建导航命令
         *
         * @param value 值【0~0.50】
         * @return 导航命令
         */
        fun createNavCmdNavigationDistanceOffset(value: Float): String {
            // Shares the 0 to 0.5 float range with the line-speed builders but uses parameter 4 of
            // group 2.
            if (value in 0.0f..0.5f) {
                return "\$CONFIG,2,4," + value + "\r\n"
            }
            return ""
        }

        /**
         * 创建导航命令
         *
         * @param value 值【0~90】
         * @return 导航命令
         */
        fun createNavCmdAngleOffset(value: Int): String {
            // Integer range 0 to 90; for example, 45 gives "$CONFIG,2,5,45\r\n".
            if (value in 0..90) {
                return "\$CONFIG,2,5," + value + "\r\n"
            }
            return ""
        }
    }
}
