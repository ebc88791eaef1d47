/*
 * Holds a JSON response as a three-level tree: a top object with a status code, message and time
 * wraps a list of DataDTO nodes, each DataDTO holds ChildrenDTO nodes, and each ChildrenDTO holds
 * ChirdrenDTO nodes. The classes only store and return values; nothing here checks, sorts or links
 * them, so each node's pid and id are copied as they arrive and callers must do any matching
 * themselves. When Gson, which this package uses, fills these classes by reflection, each field
 * name must equal its response key, including the spellings children and chirdren at different
 * depths. Any absent key leaves lists and strings null and numbers zero, so code walking the tree
 * must null-check every list.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.ArrayList;
import java.util.List;

public class FlowData {

    /**
     * Stays 0 when the key is absent, so this field alone cannot tell a missing code from a real
     * 0.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Null, not empty, when the response omits the key or sends JSON null, so iterating getData()
     * needs a guard.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Top-level node; its children list holds the second level of the tree.
     */
    public static class DataDTO {

        private List<ChildrenDTO> children;
        private String description;
        private int id;
        /**
         * Declared as Object, so it accepts any JSON type: with Gson a string stays a String, a
         * number becomes a Double and an object becomes a map. Callers must check the type before
         * casting.
         */
        private Object image;
        private String name;
        /**
         * A String here but an Object in ChildrenDTO, so a JSON object or array under this key
         * makes parsing fail at this level but not one level down.
         */
        private String new_image;
        private String new_name;
        private String new_status;
        /**
         * An int, so a fractional value such as 2.5 in the response makes Gson parsing fail
         * instead of rounding.
         */
        private int new_weigh;
        /**
         * Copied as-is; nothing checks that it matches the id of any other node.
         */
        private int pid;
        private String type;
        private int weigh;

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getNew_image() {
            return new_image;
        }

        public String getNew_name() {
            return new_name;
        }

        public String getNew_status() {
            return new_status;
        }

        public int getNew_weigh() {
            return new_weigh;
        }

        public int getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNew_image(String new_image) {
            this.new_image = new_image;
        }

        public void setNew_name(String new_name) {
            this.new_name = new_name;
        }

        public void setNew_status(String new_status) {
            this.new_status = new_status;
        }

        public void setNew_weigh(int new_weigh) {
            this.new_weigh = new_weigh;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        /**
         * Second-level node. Its sub-list is read from the key chirdren, not children, so a
         * response that uses children at this depth leaves chirdren null.
         */
        public static class ChildrenDTO {

            /**
             * Declared as the concrete ArrayList, so setChirdren takes only an ArrayList, unlike
             * the List-typed setter on DataDTO.
             */
            private ArrayList<ChirdrenDTO> chirdren;
            private String description;
            private int id;
            private Object image;
            private String name;
            private Object new_image;
            private String new_name;
            private String new_status;
            private int new_weigh;
            private int pid;
            private String type;
            private int weigh;

            public ArrayList<ChirdrenDTO> getChirdren() {
                return chirdren;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public Object getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public Object getNew_image() {
                return new_image;
            }

            public String getNew_name() {
                return new_name;
            }

            public String getNew_status() {
                return new_status;
            }

            public int getNew_weigh() {
                return new_weigh;
            }

            public int getPid() {
                return pid;
            }

            public String getType() {
                return type;
            }

            public int getWeigh() {
                return weigh;
            }

            public void setChirdren(ArrayList<ChirdrenDTO> chirdren) {
                this.chirdren = chirdren;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNew_image(Object new_image) {
                this.new_image = new_image;
            }

            public void setNew_name(String new_name) {
                this.new_name = new_name;
            }

            public void setNew_status(String new_status) {
                this.new_status = new_status;
            }

            public void setNew_weigh(int new_weigh) {
                this.new_weigh = new_weigh;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }

            /**
             * Third-level node; unlike the two levels above, both image fields are plain Strings.
             */
            public static class ChirdrenDTO {

                /**
                 * The element type is unknown, so with Gson each element becomes a map, list,
                 * String, Double or Boolean rather than a typed node. The tree is therefore typed
                 * only three levels deep.
                 */
                private List<?> chirdren;
                private String description;
                private int id;
                private String image;
                private String name;
                private String new_image;
                private String new_name;
                private String new_status;
                private int new_weigh;
                private int pid;
                private String type;
                private int weigh;

                public List<?> getChirdren() {
                    return chirdren;
                }

                public String getDescription() {
                    return description;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getName() {
                    return name;
                }

                public String getNew_image() {
                    return new_image;
                }

                public String getNew_name() {
                    return new_name;
                }

                public String getNew_status() {
                    return new_status;
                }

                public int getNew_weigh() {
                    return new_weigh;
                }

                public int getPid() {
                    return pid;
                }

                public String getType() {
                    return type;
                }

                public int getWeigh() {
                    return weigh;
                }

                public void setChirdren(List<?> chirdren) {
                    this.chirdren = chirdren;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNew_image(String new_image) {
                    this.new_image = new_image;
                }

                public void setNew_name(String new_name) {
                    this.new_name = new_name;
                }

                public void setNew_status(String new_status) {
                    this.new_status = new_status;
                }

                public void setNew_weigh(int new_weigh) {
                    this.new_weigh = new_weigh;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setWeigh(int weigh) {
                    this.weigh = weigh;
                }
            }
        }
    }
}
